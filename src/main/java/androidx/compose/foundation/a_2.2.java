package androidx.compose.foundation;

public final class a_2 implements T8.a_2 {
    public final AbstractClickableNode node;

    /**
     * Kind 0 calls AbstractClickableNode.a on the node; any other value calls
     * AbstractClickableNode.b instead.
     */
    public a_2(AbstractClickableNode abstractClickableNode, int kind) {
        this.kind = kind;
        node = abstractClickableNode;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return AbstractClickableNode.a(node);

            default:
                return AbstractClickableNode.b(node);
        }
    }
    public final int kind;
}
