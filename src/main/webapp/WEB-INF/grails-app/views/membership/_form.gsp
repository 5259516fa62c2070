<g:hiddenField name="team.id" value="${teamInstance?.id}"/>
<div class="fieldcontain required"><label>Member</label><g:select name="teamMember.id" from="${ca.renmevio.TeamMember.list()}" optionKey="id" value="${membershipInstance?.teamMember?.id}"/></div>
<div class="fieldcontain required"><label>Role</label><g:select name="teamMemberRole.id" from="${ca.renmevio.TeamMemberRole.list()}" optionKey="id" optionValue="name" value="${membershipInstance?.teamMemberRole?.id}"/></div>
<div class="fieldcontain required"><label>Availability, %</label><g:field type="number" name="availability" min="0" max="100" value="${membershipInstance?.availability}"/></div>
