/*
 * Has no members; its marker-taking constructor just delegates to the private one.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

public class InternalDefaults private constructor() {

    public constructor(marker: DefaultConstructorMarker?) : this()

}
