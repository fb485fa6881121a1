// Stand-in for ServerWorld.
package net.minecraft;
import java.util.*;
import java.util.function.*;
import net.minecraft.server.MinecraftServer;
public class class_3218 extends class_1937 {
/**
 * Each world creates its own server, unlike Minecraft, where one server owns every world.
 */
public final MinecraftServer server = new MinecraftServer(this);
final class_5321 key = new class_5321();
final class_26 states = new class_26();
public IntBinaryOperator terrain;
public BiPredicate<Integer, Integer> chunkLoaded;
public final Map<Integer, class_22> maps = new HashMap<>();
public final List<class_3222> players = new ArrayList<>();
public final List<class_1297> entities = new ArrayList<>();
public class_22 method_17891(class_9209 id) { return maps.get(id.comp_2315()); }
public class_5321 method_27983() { return key; }
public List<class_3222> method_18456() { return players; }
public MinecraftServer method_8503() { return server; }
public class_26 method_17983() { return states; }
public boolean method_8393(int chunkX, int chunkZ) { return chunkLoaded.test(chunkX, chunkZ); }
public int method_8624(class_2902.class_2903 type, int x, int z) { return terrain.applyAsInt(x, z) + 1; }
public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> test) { return entities.stream().filter(type::isInstance).map(type::cast).filter(e -> box.method_994(e.box) && test.test(e)).toList(); }
}
