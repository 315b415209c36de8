// Stand-in for NeoForge's main class: the game event bus, a real bus that drops posts until the host starts it.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;

public final class NeoForge { public static final IEventBus EVENT_BUS = BusBuilder.builder().startShutdown().build(); }
