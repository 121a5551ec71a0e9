// Stand-in for Minecraft's NoteBlockInstrument (not the real game): only what pelsatec calls.
package net.minecraft.world.level.block.state.properties;

public enum NoteBlockInstrument { HARP, BASEDRUM }
