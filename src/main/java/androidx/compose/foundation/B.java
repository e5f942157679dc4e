package androidx.compose.foundation;

public final class B implements T8.a_2 {
    public final MagnifierNode node;

    /**
     * Kind selects which MagnifierNode helper receives the node: 0 is a, 1 is b, anything else is
     * c.
     */
    public B(MagnifierNode magnifierNode, int kind) {
        this.kind = kind;
        node = magnifierNode;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return MagnifierNode.a(node);
            case 1:
                return MagnifierNode.b(node);
            default:
                return MagnifierNode.c(node);
        }
    }
    public final int kind;
}
