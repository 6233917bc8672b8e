// Stand-in for Create.
package com.simibubi.create.content.processing.recipe;

public enum HeatCondition { NONE }
