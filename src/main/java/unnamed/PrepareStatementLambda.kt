/*
 * Each invocation compiles the given SQL on the wrapped database and returns it as a new
 * StatementWrapper.
 */
package unnamed

import app.cash.sqldelight.db.SqlPreparedStatement

public class PrepareStatementLambda(
    private val database:ImpurityDatabase,
    private val createSql:String
):Function0<SqlPreparedStatement>{
    override fun invoke(): SqlPreparedStatement{
        return StatementWrapper(database.database.compileStatement(createSql))
    }
}
