package model.pi.document.text;

import org.dormelix.core.model.symbolic.convert.IDocument;

/**
 * The source text of a pi model.
 */
public class PiTextDocument implements IDocument<String> {

  /**
   * Held as given; this class neither parses nor checks it.
   */
  private final String content;

  public PiTextDocument(String content) {
    this.content = content;
  }

  @Override
  public String getContent() {
    return content;
  }
}
