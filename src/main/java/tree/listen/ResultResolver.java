/*
 * Abstract base that reduces a list of results to one ResolvedValue.
 */
package tree.listen;

import java.util.List;

import values.ResolvedValue;

public abstract class ResultResolver {

    public abstract ResolvedValue resolve(List results);

}
