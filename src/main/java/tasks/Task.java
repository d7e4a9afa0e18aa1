package tasks;

/**
 * A refill of a block's inventory.
 */
public interface Task {
}
