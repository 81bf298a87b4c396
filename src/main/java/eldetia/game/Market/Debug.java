/*
 * Declares one constant flag, ENABLE, fixed at false.
 */
package eldetia.game.Market;

public interface Debug
{
    boolean ENABLE = false;
}
