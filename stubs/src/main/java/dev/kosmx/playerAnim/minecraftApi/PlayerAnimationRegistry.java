// Stand-in for playerAnimator's PlayerAnimationRegistry: animations read from assets/<ns>/player_animation/<path>.json.
package dev.kosmx.playerAnim.minecraftApi;

import com.google.gson.JsonParser;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import net.minecraft.resources.ResourceLocation;

public final class PlayerAnimationRegistry {
    public static KeyframeAnimation getAnimation(ResourceLocation id) {
        // This re-reads the file on every call, while playerAnimator serves animations from a map
        // it fills when resources load.
        URL url = PlayerAnimationRegistry.class.getClassLoader().getResource("assets/" + id.namespace() + "/player_animation/" + id.path() + ".json");
        if (url == null) return null;
        try (InputStream in = url.openStream()) {
            return KeyframeAnimation.fromJson(JsonParser.parseString(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
