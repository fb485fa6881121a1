// Stand-in.
package com.mojang.serialization.codecs;
public interface PrimitiveCodec<A> extends com.mojang.serialization.Codec<A> {}
