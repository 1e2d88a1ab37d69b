package model.pi.symbolic;

import model.pi.document.text.PiTextDocument;

import org.dormelix.core.model.symbolic.ISymbolicModel;
import org.dormelix.core.model.symbolic.convert.IDocument;

/**
 * A pi model in its symbolic form: its name and its source text.
 */
public class PiSymbolicModel implements ISymbolicModel<String> {

  private static final long serialVersionUID = 6105405209227398233L;

  private final String name;

  private final String text;

  public PiSymbolicModel(String name, String text) {
    this.name = name;
    this.text = text;
  }

  public String getName() {
    return name;
  }

  /**
   * @return the model as a document of the given class; only {@link PiTextDocument} is known
   */
  public IDocument<?> getAsDocument(Class<?> documentClass) {
    // isAssignableFrom accepts PiTextDocument and any of its supertypes, such as IDocument or
    // Object. It rejects subclasses and unrelated classes.
    if (!documentClass.isAssignableFrom(PiTextDocument.class)) {
      throw new IllegalArgumentException("A pi model has no document of " + documentClass);
    }
    // Each call makes a new document from the stored text.
    return new PiTextDocument(text);
  }
}
