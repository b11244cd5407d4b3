// Stand-in for media3 ParserException: data that could not be parsed.
package bitmap;

import java.io.IOException;

public class DataParseException extends IOException {
    public DataParseException(String message) {
        super(message);
    }
}
