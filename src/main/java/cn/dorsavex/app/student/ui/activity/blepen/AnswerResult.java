/*
 * Holds one immutable pen answer: the kind of region it fell in, the page address, the question id
 * and the answer text.
 */
package cn.dorsavex.app.student.ui.activity.blepen;

public class AnswerResult {

  /**
   * The enum is package-private, so only code in this package can name the question types.
   */
  enum QuestionType {
    OBJECTIVE_QUESTION, //客观题
    SUBJECTIVE_QUESTION, //主观题
    SUBMIT_REGION, //提交区域
  }

  public final QuestionType type;

  public final String pageAddress;

  public final String questionId;

  public final String answer;


  public AnswerResult(QuestionType type, String pageAddress, String questionId, String answer) {
    this.type = type;
    this.pageAddress = pageAddress;
    this.questionId = questionId;
    this.answer = answer;
  }

}
