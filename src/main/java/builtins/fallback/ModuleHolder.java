/*
 * Keeps one final reference given at construction; it is never reassigned.
 */
package builtins.fallback;

import m9.z_2;

public final class ModuleHolder {
    public final z_2 moduleDescriptor;

    public ModuleHolder(z_2 moduleDescriptor) {
        this.moduleDescriptor = moduleDescriptor;
    }
}
