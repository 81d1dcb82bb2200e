/*
 * Returns a suspend lambda, run on a qv3 receiver, that passes velocity and false to the owner's
 * velocityHandler.dispatchVelocity.
 */
package unnamed

fun dispatchVelocityLambda(owner: VelocityOwner, velocity: Long): suspend qv3.() -> Unit = {
    owner.velocityHandler.dispatchVelocity(velocity, false)
}
