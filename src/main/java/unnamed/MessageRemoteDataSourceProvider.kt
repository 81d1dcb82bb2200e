/*
 * Supplies MessageRemoteDataSource through its getInstance accessor each time it is invoked.
 */
package unnamed

object MessageRemoteDataSourceProvider : Function0<MessageRemoteDataSource> {
  override fun invoke(): MessageRemoteDataSource = MessageRemoteDataSource.getInstance()
}
