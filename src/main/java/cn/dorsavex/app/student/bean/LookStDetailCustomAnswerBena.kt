/*
 * Holds one question's record: its number, a pen-mark answer list, a right/wrong value and an
 * audio list. All of them are nullable and mutable, and they are filled by the single constructor.
 */
package cn.dorsavex.app.student.bean

import cn.dorsavex.app.student.bean.paper.PaperUserAnswersBean

class LookStDetailCustomAnswerBena {
    var questioNnumber:String?
    var answer: List<PaperUserAnswersBean.PenMarkListItem>?
    var rightWrong:String?
    var AudioListItem:List<PaperUserAnswersBean.AudioListItem>?

    constructor(questioNnumber:String?, answer: List<PaperUserAnswersBean.PenMarkListItem>?, rightWrong:String?, AudioListItem:List<PaperUserAnswersBean.AudioListItem>?) {
        this.questioNnumber=questioNnumber
        this.answer = answer
        this.rightWrong=rightWrong
        this.AudioListItem = AudioListItem
    }
}
