/*
 * Singleton function object that forwards the matrix to target.setMatrix unchanged.
 */
package unnamed

import android.graphics.Matrix

object SetMatrixLambda : (MatrixTarget, Matrix) -> Unit {
    override fun invoke(target: MatrixTarget, matrix: Matrix) {
        target.setMatrix(matrix)
    }
}
