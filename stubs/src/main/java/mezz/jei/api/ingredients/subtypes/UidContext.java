// Stand-in for JEI: the context a subtype is asked in.
package mezz.jei.api.ingredients.subtypes;

public enum UidContext { Ingredient }
