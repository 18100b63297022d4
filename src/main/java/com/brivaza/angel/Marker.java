package com.brivaza.angel;

/**
 * Declares no methods; a type only tags itself by implementing it.
 */
public interface Marker {}
