/*
 * Holds the data for one text glyph: the shape groups that draw the character, its width, its font
 * family and its style. The hash combines only the character, style and font family, and
 * computeHash is static, so a lookup key can be hashed without building an instance.
 */
package com.lorvono.landroids.acts.support;

import java.util.List;

public class TextCharacter {

    public final List<ElementGroup> shapes;
    public final char character;
    public final double width;
    public final String fontFamily;
    public final String style;

    public TextCharacter(List<ElementGroup> shapes, char c, double size, double width, String fontFamily, String
        style) {
        this.shapes = shapes;
        this.character = c;
        this.width = width;
        this.fontFamily = fontFamily;
        this.style = style;
    }

    /**
     * style and fontFamily must be non-null, because hashCode is called on both.
     */
    public static int computeHash(char character, String style, String fontFamily) {
        int result = character;
        result = 31 * result + style.hashCode();
        result = 31 * result + fontFamily.hashCode();
        return result;
    }

    @Override
    public int hashCode() {
        return computeHash(character, style, fontFamily);
    }
}
