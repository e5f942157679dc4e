/*
 * Stateless singleton with no members, reached through INSTANCE and MemberScope.HOLDER.
 */
package app.scopes;

public final class ValueHolder {
    public static final ValueHolder INSTANCE = new ValueHolder();
}
