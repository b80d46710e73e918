/*
 * Empty generic type pairing a MessageView containing type with a value type.
 */
package flags;

public final class ExtensionIdentifier<ContainingType extends MessageView, Type> {
}
