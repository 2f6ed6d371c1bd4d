package base;

import D0.f;

/**
 * Second marker base type with the same two interfaces and no members.
 */
public abstract class ContractVariantBase implements f, t0.b_2 {}
