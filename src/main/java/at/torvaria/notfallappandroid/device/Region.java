/*
 * Four fixed regions as constants, with ordinals in declaration order, TIROL being 0.
 */
package at.torvaria.notfallappandroid.device;

public enum Region {
    TIROL, SUEDTIROL, BAYERN, INTERNATIONAL
}
