// Stand-in for Minecraft's chat Component: a plain text; styles are not shown on the console.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class Component {
    private final String text;
    private Component(String text) { this.text = text; }
    public static Component literal(String text) { return new Component(text); }
    /**
     * The style is dropped here; Minecraft returns a styled component.
     */
    public Component withStyle(ChatFormatting style) { return this; }
    public String getString() { return text; }
}
