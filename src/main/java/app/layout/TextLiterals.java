package app.layout;

import strings.ModelMapper;

public abstract class TextLiterals {
    public static final String lineMarker;
    public static final String doubleLineMarker;

    static {
        // Ten "H" characters; doubleLineMarker is the same run twice, on two lines.
        lineMarker = ModelMapper.repeat(10, "H");
        doubleLineMarker = TextLiterals.lineMarker + "\n" + TextLiterals.lineMarker;
    }
}
