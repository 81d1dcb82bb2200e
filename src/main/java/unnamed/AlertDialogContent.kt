/*
 * Holds every argument of one uh.c call and replays that call each time the object is invoked as a
 * two-argument function with a j03 and an Int. The stored values stay fixed; only the j03 changes
 * per invocation.
 */
package unnamed

/**
 * The fourteen leading values map in order onto uh.c's parameters, and changed and changed1 are
 * stored flag words.
 */
class AlertDialogContent(
        private val onDismissRequest:Function0<Unit>,
        private val confirmButton:Function2<j03, Int, Unit>,
        private val modifier:hda,
        private val dismissButton:Function2<j03, Int, Unit>?,
        private val icon:Function2<j03, Int, Unit>?,
        private val title:Function2<j03,Int, Unit>?,
        private val text:Function2<j03,Int, Unit>,
        private val shape:vyd,
        private val containerColor:Long,
        private val iconContentColor:Long,
        private val titleContentColor:Long,
        private val textContentColor:Long,
        private val tonalElevation:Float,
        private val properties:gu4,
        private val changed:Int,
        private val changed1:Int,
    ) : Function2<j03, Int, Unit> {

        override fun invoke(p1:j03,p2:Int) {

            // changed always gets bit 0 set before dyb.B: a stored 6 becomes 7, and a stored 7
            // stays 7. changed1 goes through dyb.B as stored.
            uh.c(
                onDismissRequest,
                confirmButton,
                modifier,
                dismissButton,
                icon,
                title,
                text,
                shape,
                containerColor,
                iconContentColor,
                titleContentColor,
                textContentColor,
                tonalElevation,
                properties,
                p1,
                dyb.B(changed or 1),
                dyb.B(changed1)
            )
        }
    }
