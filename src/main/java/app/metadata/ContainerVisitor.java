/*
 * Callback interface for walking a nested structure of named values, members, child containers,
 * sections and pairs, closed by finish.
 */
package app.metadata;

public interface ContainerVisitor {
    void finish();
    void visitValue(H9.e_2 name, L9.f_2 value);
    void visitMember(H9.e_2 name, Object value);
    ContainerVisitor visitChild(H9.b_2 classRef, H9.e_2 name);
    SectionVisitor visitSection(H9.e_2 name);
    void visitPair(H9.e_2 name, H9.b_2 classRef, H9.e_2 entryName);
}
