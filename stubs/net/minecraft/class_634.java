// Stand-in for Minecraft's ClientPlayNetworkHandler (class_634), with Fabric API's hook that runs client commands.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;

public class class_634 {
    final List<class_640> players = new ArrayList<>();
    final CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();

    public List<class_640> method_2880() { return players; }

    public void method_45730(String command) {
        try {
            dispatcher.execute(command, new FabricClientCommandSource());
        } catch (CommandSyntaxException e) {
            // A failure at the first word is treated as a server command and only printed;
            // anything else shows as a red chat error.
            if (e.getCursor() == 0) System.out.println("to server: /" + command);
            else class_310.method_1551().chatHud.method_1812(class_2561.method_43470("§c" + e.getMessage()));
        }
    }

    public void method_45729(String message) { System.out.println("to server: " + message); }
}
