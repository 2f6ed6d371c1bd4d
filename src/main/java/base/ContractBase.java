package base;

import D0.f;

/**
 * Marker base type joining f and t0.b_2 with no members of its own.
 */
public abstract class ContractBase implements f, t0.b_2 {}
