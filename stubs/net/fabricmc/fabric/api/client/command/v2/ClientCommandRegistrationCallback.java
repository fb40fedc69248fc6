// Stand-in for Fabric API's ClientCommandRegistrationCallback and its event.
package net.fabricmc.fabric.api.client.command.v2;

import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.class_7157;

public interface ClientCommandRegistrationCallback {
    Event<ClientCommandRegistrationCallback> EVENT = new Event<>();

    void register(CommandDispatcher<FabricClientCommandSource> dispatcher, class_7157 registryAccess);

    class Event<T> {
        public final List<T> listeners = new ArrayList<>();

        /**
         * Only collects listeners; Fabric's Event also has invoker().
         */
        public void register(T listener) { listeners.add(listener); }
    }
}
