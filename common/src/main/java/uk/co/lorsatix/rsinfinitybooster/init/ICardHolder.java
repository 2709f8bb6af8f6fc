/*
 * Lets code ask an object whether it holds a Dimension Card.
 */
package uk.co.lorsatix.rsinfinitybooster.init;

public interface ICardHolder {
    boolean rsib$hasDimensionCard();
}
