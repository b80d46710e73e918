/*
 * Implemented by types that can return their MessageView descriptor.
 */
package flags;

public interface HasDescriptor {
    MessageView getDescriptor();
}
