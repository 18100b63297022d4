/*
 * Packs four 8-bit channels into one int, alpha, red, green and blue from the top byte down; the
 * float and three-int constructors end in the four-int one with alpha 255.
 */
package com.brivaza.angel;

//хранит цвет в ARGB кортеже вида 0xAARRGGBB
public class ArgbColor {

    /**
     * Float channels in the range 0.0 to 1.0 are rounded to the nearest value from 0 to 255. For
     * example, 0.5 gives (int)(127.5 + 0.5) = 128.
     */
    public ArgbColor(float r, float g, float b){
        this((int) (r * 255+0.5), (int) (g * 255+0.5), (int) (b * 255+0.5));
    }

    public ArgbColor(int r, int g, int b){
        this(r, g, b, 255);
    }

    /**
     * Only the low 8 bits of each channel are kept, so 256 becomes 0 and -1 becomes 255.
     */
    public ArgbColor(int r, int g, int b, int a){
        this.argb =((a & 0xFF) << 24)
                   |((r & 0xFF) << 16)
                   |((g & 0xFF) << 8)
                   |((b & 0xFF) << 0);
    }
    public int getBlue() {
        return (getArgb() >> 0) & 0xFF;
    }
    public int getGreen() {
        return (getArgb() >> 8) & 0xFF;
    }
    public int getRed() {
        // The shift keeps the sign, so the & 0xFF mask is needed, e.g. red of 0xFF102030 is 0x10.
        return (getArgb() >> 16) & 0xFF;
    }
    /** @return integer ARGB value of the color */
    public int getArgb() { return argb; }
    private int argb;
}
