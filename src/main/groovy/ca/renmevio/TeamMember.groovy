/*
 * Grails domain class for a team member, linked to memberships and tasks. Its constraints make the
 * first and second name unique as a pair and cap initials at three characters. The insert and
 * update hooks uppercase the initials before they are saved.
 */
package ca.renmevio

@grails.persistence.Entity
class TeamMember {
    
    String firstName
    String secondName
    String initials
    String email
    
    //Teams can have many members and members can have many Teams
    static hasMany = [ memberships: Membership, tasks: Task]
    
    static constraints = {
        firstName nullable: false, blank: false, unique: 'secondName' //this allows multiple of the same first names (ie different last names); 
                                                                      //if "unique: true" only one FIRST name of a is allowed
        secondName nullable: false, blank: false
        initials nullable: false, blank: false, unique: true, validator: { initials ->
            if(initials.length()>3) {
                return ['ca.renmevio.TeamMember.initialsLenghtExeedsThreeLetters.validator.error',initials]
            }
        }
        email email: true, blank: false, unique: true
        tasks nullable: true
    }
    
    //Setting unique = true above does not capitalize the initials automatically so we do it here before the member is added/updated
    def beforeInsert() {
        if (initials) {
            initials = initials.toUpperCase()
        }     
    }
    def beforeUpdate() {
        // isDirty limits the uppercasing to updates that changed the initials.
        if (initials && isDirty('initials')) {
            initials = initials.toUpperCase()
        }
    }
    
    @Override
    public String toString() {
        "$firstName $secondName" //when we print a team member, we print their first and second name
    }
}
