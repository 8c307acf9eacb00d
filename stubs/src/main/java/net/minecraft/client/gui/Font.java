// Stand-in for Minecraft's Font: 6 px per visible character, § formatting codes not counted.
package net.minecraft.client.gui;

public class Font {
    public int m_92895_(String text) {
        int visible = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '§') i++;
            else visible++;
        }
        return visible * 6;
    }
}
