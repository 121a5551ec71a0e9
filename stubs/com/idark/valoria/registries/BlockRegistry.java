// Stand-in for Valoria's BlockRegistry (not the real mod): the blocks pelsatec uses, made on first get().
package com.idark.valoria.registries;

import java.util.function.Supplier;

import com.google.common.base.Suppliers;
import com.idark.valoria.registries.block.types.UmbralBlock;
import com.idark.valoria.registries.block.types.UmbralKeyPadBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Each block is only constructed here and never registered, unlike Valoria, which registers its
 * blocks with Forge.
 */
public final class BlockRegistry {
    public static final Supplier<Block> umbralBlock = Suppliers.memoize(() -> new UmbralBlock(BlockBehaviour.Properties.m_284310_()));
    public static final Supplier<Block> umbralKeypad = Suppliers.memoize(() -> new UmbralKeyPadBlock(BlockBehaviour.Properties.m_284310_()));
    public static final Supplier<Block> wickedAmethystBlock = Suppliers.memoize(() -> new Block(BlockBehaviour.Properties.m_284310_()));
}
