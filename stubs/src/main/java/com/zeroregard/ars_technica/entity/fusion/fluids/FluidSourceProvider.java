// Stand-in for Ars Technica.
package com.zeroregard.ars_technica.entity.fusion.fluids;

public interface FluidSourceProvider {
}
