/*
 * Visitor for one section's entries: labels, items, pairs and nested containers, followed by
 * finish.
 */
package app.metadata;

public interface SectionVisitor {
    void visitLabel(L9.f_2 value);
    void finish();
    ContainerVisitor visitNested(H9.b_2 classRef);
    void visitPairEntry(H9.b_2 classRef, H9.e_2 name);
    void visitItem(Object value);
}
