/*
 * Binds the query's confId as a string at statement index 0.
 */
package unnamed

class QueryBindingLambda3(val args: SpotLightMemberQuery): (SqlStatement) -> Unit
{

    override operator fun invoke(stmt: SqlStatement)
    {
        stmt.bindString(0, this.args.confId)
    }

}
