/*
 * Realm model for a question, whose primary key id defaults to a random UUID string.
 */
package app.survey

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.UUID

open class Question(
    @PrimaryKey open var id: String = UUID.randomUUID().toString(),
    open var questionId: String = "",
    open var description: String? = null,

    ): RealmObject()
