package app.overlay;

import app.buffer.BufferTable;

/** Table read from a flat buffer. */
public final class OverlayPanel extends BufferTable {}
