package model.srs.reader.antlr;

import org.dormelix.core.model.symbolic.convert.IDocument;

/**
 * An SRSL text: an SRS model in the form {@link SRSModelReader} reads.
 */
public class SRSLDocument implements IDocument<String> {

  private final String content;

  public SRSLDocument(String content) {
    // Held as given; getContent returns this same text.
    this.content = content;
  }

  @Override
  public String getContent() {
    return content;
  }
}
