/*
 * Groups an optional type parameter with its in and out projections.
 */
package app.typing

import descriptor.TypeParameterDescriptor
import model.TypeRef

internal class TypeProjectionPair
 constructor(val typeParameter: TypeParameterDescriptor?,
             val inProjection: TypeRef,
             val outProjection: TypeRef)
