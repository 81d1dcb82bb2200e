/*
 * Exposes the given MessagesRepository only through its MessagesDataSource type, as repository.
 */
package unnamed

class SharedProvider(messagesRepository: MessagesRepository) {

    val repository: MessagesDataSource = messagesRepository

}
