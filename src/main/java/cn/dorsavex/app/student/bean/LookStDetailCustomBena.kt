/*
 * Text-answer variant of the question record: the question number, the answer and the right/wrong
 * value, all nullable and mutable.
 */
package cn.dorsavex.app.student.bean

class LookStDetailCustomBena {
    var questioNnumber:String?
    var answer: String?
    var rightWrong:String?

    constructor(questioNnumber:String?, answer: String?, rightWrong:String?) {
        this.questioNnumber=questioNnumber
        this.answer = answer
        this.rightWrong=rightWrong
    }
}
