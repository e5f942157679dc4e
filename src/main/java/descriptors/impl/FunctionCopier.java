/*
 * Declares a member that can return a copy of itself under a new owner, value parameters, dispatch
 * receiver and substitution pair.
 */
package descriptors.impl;

import declaration.MemberDeclaration;

import model.Descriptor;

import java.util.ArrayList;

import kotlin.Pair;

public interface FunctionCopier extends MemberDeclaration {
    FunctionCopier copy(
            Descriptor newOwner,
            ArrayList newValueParameters,
            Descriptor dispatchReceiverParameter,
            Pair typeSubstitution
    );
}
