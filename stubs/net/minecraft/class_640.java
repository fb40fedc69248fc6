// Stand-in for Minecraft's PlayerListEntry (class_640): its profile (method_2966).
package net.minecraft;

import com.mojang.authlib.GameProfile;

public record class_640(GameProfile method_2966) {}
