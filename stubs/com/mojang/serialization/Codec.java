// Stand-in: values saved as int arrays.
package com.mojang.serialization;
import java.util.function.Function;
public interface Codec<A> {
com.mojang.serialization.codecs.PrimitiveCodec<java.util.stream.IntStream> INT_STREAM = saved -> java.util.stream.IntStream.of((int[]) saved);
A decode(Object saved);
/**
 * Casts every value to IntStream; DataFixerUpper codecs encode via DynamicOps into a DataResult.
 */
default Object encode(A value) { return ((java.util.stream.IntStream) value).toArray(); }
default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
return new Codec<>() {
public B decode(Object saved) { return to.apply(Codec.this.decode(saved)); }
public Object encode(B value) { return Codec.this.encode(from.apply(value)); }
};
}
}
